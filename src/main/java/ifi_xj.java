/**System of functions f_i(x_j); dfunc is the Jacobian [i][j] = df_i/dx_j by central differences */
@FunctionalInterface
public interface ifi_xj{
	double[] func(double[] x);
	default double[][] dfunc(double[] x){
		int n=x.length;
		double[][] J=new double[n][n];
		for(int j=0 ; j<n ; j++){
			double h=Math.max(Math.abs(x[j])*1e-6 , 1e-10);
			double[] xp=x.clone() , xm=x.clone();
			xp[j]+=h; xm[j]-=h;
			double[] fp=func(xp) , fm=func(xm);
			for(int i=0 ; i<fp.length ; i++) J[i][j]=(fp[i]-fm[i])/(2*h);
		}
		return J;
	}
}
