/**Polynomial a[0] + a[1]x + a[2]x^2 + ... in ascending powers */
public class poly{
	double[] a;
	public poly(double[] a){ this.a=a; }
	public double func(double x){
		double ss=0;
		for(int i=a.length-1 ; i>=0 ; i--) ss=ss*x+a[i];
		return ss;
	}
}
