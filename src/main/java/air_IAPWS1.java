/**Dry air, residual Helmholtz equation of state of Lemmon, Jacobsen, Penoncello and Friend,
 * J. Phys. Chem. Ref. Data 29 (2000) 331, as used by IAPWS G8-10
 *@see air
 */
public class air_IAPWS1 extends air{
	public double R = 8.31451;   //kJ/(kmol K)
	public double M = 28.96546;  //g/mol
	public double Ts = 132.6312 , ros = 10.4477*M;   //reducing temperature K and density kg/m^3
	double[] N={0.118160747229, 0.713116392079, -1.61824192067, 0.0714140178971, -0.0865421396646,
		0.134211176704, 0.0112626704218, -0.0420533228842, 0.0349008431982, 0.000164957183186,
		-0.101365037912, -0.17381369097, -0.0472103183731, -0.0122523554253, -0.146629609713,
		-0.0316055879821, 0.000233594806142, 0.0148287891978, -0.00938782884667};
	double[] i={1,1,1,2,3,3,4,4,4,6,1,3,5,6,1,3,11,1,3};
	double[] j={0,0.33,1.01,0,0,0.15,0,0.2,0.35,1.35,1.6,0.8,0.95,1.25,3.6,6,3.25,3.5,15};
	double[] l={0,0,0,0,0,0,0,0,0,0,1,1,1,1,2,2,2,3,3};
	// pressure kPa from T K and density kg/m^3
	double P_Tro(double T , double ro){
		double d=ro/ros , tau=Ts/T , ss=0;
		for(int k=0 ; k<N.length ; k++){
			double dl=l[k]==0 ? 0 : Math.pow(d,l[k]);
			ss+=N[k]*Math.pow(d,i[k])*Math.pow(tau,j[k])*Math.exp(-dl)*(i[k]-l[k]*dl);
		}
		return ro*R*T/M*(1+ss);
	}
	// density kg/m^3 by Newton iteration from the ideal-gas density
	public double ro(double T , double P){
		return air_PR1.secant(x->{return P_Tro(T,x)-P;}, P*M/(R*T));
	}
}
