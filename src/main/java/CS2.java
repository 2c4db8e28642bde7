import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/**Two-dimensional cubic spline through a table file of whitespace-separated numbers on a full
 * x-y grid: a spline in y at each x, then a spline in x through those values. The end conditions
 * are the second derivatives at the first and last x, then at the first and last y.
 */
public class CS2{
	double[] x , y;
	double[][] z;
	double d2x0 , d2xn , d2y0 , d2yn;
	public CS2(String file , int ix , int iy , int iz , double d2x0 , double d2xn , double d2y0 , double d2yn){
		this.d2x0=d2x0; this.d2xn=d2xn; this.d2y0=d2y0; this.d2yn=d2yn;
		List<double[]> rows=new ArrayList<>();
		TreeSet<Double> xs=new TreeSet<>() , ys=new TreeSet<>();
		try{
			for(String line:Files.readAllLines(Paths.get(file))){
				if(line.isBlank()) continue;
				double[] r=Arrays.stream(line.trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
				rows.add(r); xs.add(r[ix]); ys.add(r[iy]);
			}
		}catch(IOException e){ throw new RuntimeException(e); }
		x=xs.stream().mapToDouble(d->d).toArray();
		y=ys.stream().mapToDouble(d->d).toArray();
		z=new double[x.length][y.length];
		for(double[] r:rows) z[Arrays.binarySearch(x,r[ix])][Arrays.binarySearch(y,r[iy])]=r[iz];
	}
	public double func(double xi , double yi){
		double[] w=new double[x.length];
		for(int k=0 ; k<x.length ; k++) w[k]=spline(y , z[k] , d2y0 , d2yn , yi);
		return spline(x , w , d2x0 , d2xn , xi);
	}
	// cubic spline through (t,f) with end second derivatives m0 and mn, evaluated at u
	static double spline(double[] t , double[] f , double m0 , double mn , double u){
		int n=t.length;
		double[] m=new double[n] , cp=new double[n] , dp=new double[n];
		m[0]=m0; m[n-1]=mn;
		for(int i=1 ; i<n-1 ; i++){    // tridiagonal system for the inner second derivatives
			double h0=t[i]-t[i-1] , h1=t[i+1]-t[i];
			double d=6*((f[i+1]-f[i])/h1-(f[i]-f[i-1])/h0) - (i==1 ? h0*m0 : 0) - (i==n-2 ? h1*mn : 0);
			double bb=2*(h0+h1)-(i>1 ? h0*cp[i-1] : 0);
			cp[i]=h1/bb; dp[i]=(d-(i>1 ? h0*dp[i-1] : 0))/bb;
		}
		for(int i=n-2 ; i>0 ; i--) m[i]=dp[i]-(i<n-2 ? cp[i]*m[i+1] : 0);
		int k=1;
		while(k<n-1 && u>t[k]) k++;
		double h=t[k]-t[k-1] , a=(t[k]-u)/h , b=(u-t[k-1])/h;
		return a*f[k-1]+b*f[k]+((a*a*a-a)*m[k-1]+(b*b*b-b)*m[k])*h*h/6;
	}
}
