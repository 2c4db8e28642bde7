/**Function of one variable; dfunc is its derivative by a central difference */
@FunctionalInterface
public interface if_x{
	double func(double x);
	default double dfunc(double x){
		double h=Math.max(Math.abs(x)*1e-6 , 1e-10);
		return (func(x+h)-func(x-h))/(2*h);
	}
}
