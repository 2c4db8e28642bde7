/**Vector and matrix operations used by the Newton-Raphson solver */
public class Matrix{
	// Euclidean norm
	public static double abs(double[] a){
		double ss=0;
		for(double x:a) ss+=x*x;
		return Math.sqrt(ss);
	}
	public static double[] multiply(double[] a , double b){
		double[] r=new double[a.length];
		for(int i=0 ; i<a.length ; i++) r[i]=a[i]*b;
		return r;
	}
	public static double[] add(double[] a , double[] b){
		double[] r=new double[a.length];
		for(int i=0 ; i<a.length ; i++) r[i]=a[i]+b[i];
		return r;
	}
	// x solving A x = b, Gaussian elimination with partial pivoting
	public static double[] divide(double[] b , double[][] A){
		int n=b.length;
		double[][] a=new double[n][];
		// Elimination works on copies of b and of each row of A, so the caller's arrays keep their
		// values, and swapping row references in a only reorders these private copies.
		double[] x=b.clone();
		for(int i=0 ; i<n ; i++) a[i]=A[i].clone();
		for(int k=0 ; k<n ; k++){
			int p=k;
			// The row with the largest magnitude in column k becomes the pivot, which keeps each
			// factor f at most 1 in size.
			for(int i=k+1 ; i<n ; i++) if(Math.abs(a[i][k])>Math.abs(a[p][k])) p=i;
			double[] t=a[k]; a[k]=a[p]; a[p]=t;
			double tb=x[k]; x[k]=x[p]; x[p]=tb;
			for(int i=k+1 ; i<n ; i++){
				double f=a[i][k]/a[k][k];
				for(int j=k ; j<n ; j++) a[i][j]-=f*a[k][j];
				x[i]-=f*x[k];
			}
		}
		// After elimination a is upper triangular, so unknowns are solved from the last row
		// upward, each using the finished x[j] for j>i.
		for(int i=n-1 ; i>=0 ; i--){
			for(int j=i+1 ; j<n ; j++) x[i]-=a[i][j]*x[j];
			x[i]/=a[i][i];
		}
		return x;
	}
}
