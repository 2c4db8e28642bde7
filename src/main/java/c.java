/**Complex number, nr real part and ni imaginary part */
public class c{
	public double nr , ni;
	public c(double nr , double ni){ this.nr=nr; this.ni=ni; }
}
