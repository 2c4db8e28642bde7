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
		double[][] A=new double[n][n];
		double[] d=new double[n];
		A[0][0]=1; d[0]=m0; A[n-1][n-1]=1; d[n-1]=mn;
		for(int i=1 ; i<n-1 ; i++){    // equations for the inner second derivatives
			double h0=t[i]-t[i-1] , h1=t[i+1]-t[i];
			A[i][i-1]=h0; A[i][i]=2*(h0+h1); A[i][i+1]=h1;
			d[i]=6*((f[i+1]-f[i])/h1-(f[i]-f[i-1])/h0);
		}
		double[] m=Matrix.divide(d , A);
		int k=1;
		while(k<n-1 && u>t[k]) k++;
		double h=t[k]-t[k-1] , a=(t[k]-u)/h , b=(u-t[k-1])/h;
		return a*f[k-1]+b*f[k]+((a*a*a-a)*m[k-1]+(b*b*b-b)*m[k])*h*h/6;
	}
}
