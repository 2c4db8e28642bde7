/*
 * Computes properties of dry air from a Peng-Robinson cubic in molar volume, with an ideal-gas
 * heat capacity fitted piecewise in temperature and separate correlations for viscosity and
 * conductivity. Pressure comes directly from P_Tv or P_Tro. For other known pairs, temperature or
 * density is found by the scalar Newton routine secant or the two-variable secant2, starting from
 * ideal-gas or polynomial guesses. Internal energy, entropy and enthalpy add integrated heat
 * capacity to Peng-Robinson departure terms measured from reference states at 273.15 K. The fields
 * a and da are scratch state written by calc_a and calc_da and read right after by the pressure
 * and energy formulas. A Swing dialog loop reads a known pair, propertyC routes it to a property_*
 * builder, and the 17-slot result is printed as a table.
 */
import javax.swing.JOptionPane;

/**Peng-Robinson equation of state for dry air,
 * treated as a single gas with pseudocritical properties
 *@see air
 */

public class air_PR1 extends air{
	String name = "air_PR1";
	public double RL = 8314.51;       //J/(kmol K)
	public double RL1 = 8.31451; //kJ/(kmol K)
	public double M = 28.96546;          //g/mol
        /**
         * 10447.7 mol/dm³ times M times 0.001 gives about 302.6 kg/m³; dvis and dk divide density
         * by this value.
         */
        public double ros=10447.7*M*0.001; //reducing density kg/m^3
	public double T0 = 100;
	public double h0 = -175.08430230687583;  //kJ/kg
	public double u0 = -203.19156213384832;  //kJ/kg
	public double s0 = -1.0145069542678684;   //kJ/(kg K)
	public double ro0 = 3.557799679356763;  //kg/m^3
	/**
	 * v0 is the reference volume in u_Tv and s_Tv, where it is scaled by M to m³/kmol.
	 */
	public double v0 = 0.281072598269725;  //m^3/kg
	//reducing temperature Ts and critical point constants
	public double Ts=132.6312 , Tc=132.4336 , Pc=37.56068 , roc=341.1674 , Vc=1.0/roc , w = 0.033761 , Zc = 0.289081 ;
	/**
	 * With w = 0.033761 this gives fw ≈ 0.4264, the slope of sqrt(a) against sqrt(T/Tc) in calc_a.
	 */
	public double fw = 0.37464 + 1.54226*w - 0.269992*w*w ;
	/**
	 * H scales the viscosity sum in vis1_Tro and L scales the conductivity sum in k1_Tro.
	 */
	public double H = 6.1609, L=25.9778;
        /**
         * A feeds vis0 (reduced temperature) and B feeds dvis (reduced density); C and D play the
         * same roles in k0 and dk.
         */
        public double[] A={0.128517, 2.60661, -1 , -0.709661, 0.662534, -0.197846, 0.00770147} , B={0.465601, 1.26469, -0.511425, 0.2746};
	public double[] C={0.239503 , 0.00649768, 1 , -1.92615 ,2.00383, -1.07553 ,0.229414} , D={0.402287 ,   0.356603 ,-0.163159  , 0.138059, -0.0201725};
        Gas gas = new Gas("air");

        /**
         * Polynomial coefficients for poly, read in ro_Ps and property_Ps to get a starting
         * temperature from entropy.
         */
        double dsCoef[]={273.1551877698175, 270.91415329178733, 139.09162499504905, 20.00253131105914,
             57.00962377288705, -67.7836965657238, 40.10812247077545, -11.790148544605461,
             1.5416756743038067, -0.0005526242418853896, -0.01377998370015372} ;
        /**
         * Polynomial coefficients for poly, evaluated at h in property_Ph to get a starting
         * temperature.
         */
        double dhCoef[]={281.75954013189823, 0.7734988091769495, 0.0013056859113692863, -3.4307455915799553e-06,
         4.351694425964074e-09, -3.1574762255452993e-12, 1.3850919856396723e-15, -3.7159262496573843e-19,
         5.935681999785052e-23, -5.171030846130408e-27, 1.8887123996405406e-31} ;

   /*           Cp coefficients A , B , C , D and temperature range Tmin , Tmax   */
	double[][] cpTable={
{0.6667745270918501, 2.924427358440599, 0.015295984880415139, -7.159647505314475, 81.60853, 190.0},
{1.01572726381342, -0.12197908355208485, 0.0016592511624945224, 0.2818754555069632, 190.0, 300.0},
{1.0352767491317587, -0.2229087430208063, -0.00040875424842273377, 0.42671294519292785, 300.0, 410.0},
{0.9471249383603673, 0.059828540059681294, 0.025161486873143884, 0.17102556175619968, 410.0, 520.0},
{0.8185394181627909, 0.39246998403155003, 0.08240227590465277, -0.07142322908669779, 520.0, 630.0},
{0.7422813418067893, 0.5568637825358009, 0.13120297670910147, -0.171212205579308, 630.0, 740.0},
{0.7403522594892719, 0.5619329121739668, 0.13137180986050961, -0.1745966635633998, 740.0, 850.0},
{0.7850734565818543, 0.4923652573212085, 0.07654293603320186, -0.14414679205381917, 850.0, 960.0},
{0.8511704959997137, 0.40069457073255776, -0.025392873718126135, -0.10837459503763551, 960.0, 1070.0},
{0.9236712540251907, 0.31056583589363707, -0.16453853458596013, -0.07685168980355009, 1070.0, 1180.0},
{0.9793158154791344, 0.24766581782654284, -0.2936423870117185, -0.05685050268954209, 1180.0, 1290.0},
{1.0488209516980938, 0.1760158971739486, -0.4876967350258074, -0.036067888245380646, 1290.0, 1400.0},
{1.0627412003747645, 0.1624782514887231, -0.5309715417405186, -0.03237370628233541, 1400.0, 1510.0},
{1.1170437016696029, 0.11385080708560968, -0.7319691567695749, -0.02011965307791451, 1510.0, 1620.0},
{1.1584745544245831, 0.07973795350861643, -0.9134812078232848, -0.012213806764438562, 1620.0, 1730.0},
{1.1575202390395787, 0.08010938631521931, -0.9034496746610909, -0.012221584588804254, 1730.0, 1840.0},
{1.1476485046605076, 0.0861013783293457, -0.8290342452012726, -0.013211501594799587, 1840.0, 1950.0},
{1.198254843565254, 0.050496461805586854, -1.1317179888924986, -0.00616787079645663, 1950.0, 2060.0},
{1.2061524984548238, 0.04480162895431023, -1.174702816431407, -0.005025723486090042, 2060.0, 2170.0},
{1.1974401035964841, 0.04941280584605595, -1.0868198040411596, -0.005696791091872188, 2170.0, 2280.0},
{1.1751444268658353, 0.061330766432855725, -0.8603799705659586, -0.007473003158523122, 2280.0, 2390.0},
{1.3429124024326178, -0.03196832930506304, -2.47018039542902, 0.007127394017873729, 2390.0, 2500.0},
{1.2128194076886492, 0.03777680891486762, -1.1268858685407297, -0.00339460075338692, 2500.0, 2610.0},
{1.1027851402586857, 0.09213780632156222, 0.20686492053085692, -0.010943976062224421, 2610.0, 2720.0},
{1.2844451627350453, 0.0019819901306021913, -1.9795495438078055, 0.0016420177938920144, 2720.0, 2830.0},
{1.2610854584895788, 0.013198871979835148, -1.6799657592825152, 0.00012812597714189562, 2830.0, 3000.0}};
	/**
	 * b and c are fixed by the constructor, while a and da hold values for the last T passed to
	 * calc_a or calc_da, so readers must call those first.
	 */
	public double a,b,c,da;
	/**
	 * Pc*100 turns Pc into kPa, so b is in m³/kmol and c in kPa·(m³/kmol)²; for example b ≈
	 * 0.02281 and c ≈ 147.6.
	 */
	public air_PR1(){
		gas.mole=false;
		b = 0.0778*RL1*Tc/(Pc*100);
		c = 0.45724*RL1*RL1*Tc*Tc/(Pc*100);
	}
	
	void calc_a(double T){
		// a equals c at T = Tc. P_Tv, P_Tro and calc_da refresh this field; other methods read it as last
		// set.
		a=c*(1+fw*(1-Math.sqrt(T/Tc)))*(1+fw*(1-Math.sqrt(T/Tc)));
	}
        // Newton-Raphson iteration for a system of equations
        public static double[] secant2(ifi_xj in , double[] x){
        // Iteration stops once the step measured by Matrix.abs drops to tol or after maxIter
        // passes; the unit starting step is there so the first test lets the loop run.
        double relax=1 , tol = 0.0001 ;  int iter=0 , maxIter=20 , n = x.length  ;
        double[] step = new double[n] ; for(int k=0 ; k<n ; k++) step[k]=1;
        while(iter++ < maxIter && Matrix.abs(step)>tol){
            // Newton step −f/J scaled by relax, which is 1 here, so the step is not damped.
            step = Matrix.multiply(Matrix.divide(in.func(x),in.dfunc(x)),-relax)   ;
            x=Matrix.add(x,step) ;
        }
        if(iter >= maxIter) System.out.println("Warning : Maximum number of iterations are exceeded \nResults "+
                                               "may not be valid");
        return x;
    }
	/**
	 * v arrives in m³/kg and is scaled by M to m³/kmol, so RL1·T/(v−b) is in kPa; at T = 300 K and
	 * v = 0.861 m³/kg this is about 100.1 − 0.146 ≈ 100 kPa.
	 */
	double P_Tv(  double T,  double v){
		calc_a(T);
		v*=M;
		return RL1*T/(v-b) - a/(v*v+2*b*v-b*b);
	}
	double P_Tro(  double T,  double ro){
		calc_a(T);
		double v = 1/ro*M;
		return RL1*T/(v-b) - a/(v*v+2*b*v-b*b);
	}
	/**
	 * Derivative of P_Tro with respect to density at fixed T, taken through if_x's dfunc on a
	 * lambda.
	 */
	double dP_Tro(  double T,  double ro){
		if_x in=x->{return P_Tro( T,  x);};
		return in.dfunc(ro);
	}
	// speed of sound from the isentropic density change for a 1 kPa pressure step
	public double a_Tro(  double T,  double ro){
		double P=P_Tro( T,  ro);
		// 1 kPa over the density change gives kPa per kg/m³, and ×1000 gives m²/s²; a change of
		// 0.00857 kg/m³ gives about 116,700 m²/s², or about 341.6 m/s.
		double dPdro_s=1/(ro_Ps( P+1 , s( T,  P))-ro)*1000;
		return Math.sqrt(dPdro_s);
	}
	/**
	 * Integral of (Cp − R) dT from the table start at 81.60853 K up to T. Every row below T's row
	 * is added whole. If T lies outside every row, k stays 0 and only row 0 is integrated up to T.
	 */
	public double integCv(double T){
		double ss=0;
	    int k = 0;
		
		for(int i=0 ; i<cpTable.length ; i++){
	    	// A temperature on a shared limit such as 190 K matches the lower row first because of
	    	// the break.
	    	if(T >= cpTable[i][4] && T <= cpTable[i][5]){
	    		k = i; break;
	    	}
	    }
		
		for(int i=0 ; i<k ; i++){
	    	
	    	double x1=cpTable[i][5] , x0=cpTable[i][4];
	    	
	    	// Term by term this is the antiderivative of Cp − R, with R = RL/M·0.001 ≈ 0.28705
	    	// kJ/(kg K): (A−R)·T + B·0.001·T²/2 − C·1e5/T + D·1e-6·T³/3.
	    	ss+=( (cpTable[i][0]-RL/M*0.001)*(x1-x0)+ cpTable[i][1]/2*0.001*(x1*x1-x0*x0)-
	    			cpTable[i][2]*100000*(1/x1-1/x0) + cpTable[i][3]*1e-6/3*(x1*x1*x1-x0*x0*x0) );
	    	
	    }
		double x0 = cpTable[k][4] , x1=T;
		
		ss+=( (cpTable[k][0]-RL/M*0.001)*(x1-x0)+ cpTable[k][1]/2*0.001*(x1*x1-x0*x0)-
				cpTable[k][2]*100000*(1/x1-1/x0) + cpTable[k][3]*1e-6/3*(x1*x1*x1-x0*x0*x0) );
		return ss ;
   }
   /**
    * Same row search and whole-row summation as integCv, but it integrates (Cp − R)/T, which is
    * the temperature part of entropy: (A−R)·ln T + B·0.001·T − C·1e5/(2T²) + D·1e-6·T²/2.
    */
   public double integCv_T(double T){
       double ss=0;
        int k = 0;
        
        for(int i=0 ; i<cpTable.length ; i++){
            if(T >= cpTable[i][4] && T <= cpTable[i][5]){
                k = i; break;
            }
        }
        
        for(int i=0 ; i<k ; i++){
            
            double x1=cpTable[i][5] , x0=cpTable[i][4];
            
            ss+=( (cpTable[i][0]-RL/M*0.001)*Math.log(x1/x0)+ cpTable[i][1]*0.001*(x1-x0)-
                    cpTable[i][2]*100000/2*(1/(x1*x1)-1/(x0*x0)) + cpTable[i][3]*1e-6/2*(x1*x1-x0*x0) );
            
        }
        double x0 = cpTable[k][4] , x1=T;
        
        
        ss+=( (cpTable[k][0]-RL/M*0.001)*Math.log(x1/x0)+ cpTable[k][1]*0.001*(x1-x0)-
                cpTable[k][2]*100000/2*(1/(x1*x1)-1/(x0*x0)) + cpTable[k][3]*1e-6/2*
                (x1*x1-x0*x0) );
        return ss ;
   }
   /**
    * Returns 0 when T is outside 81.60853–3000 K; at 300 K row 1 matches and gives about 1.0063
    * kJ/(kg K).
    */
   public double Cp(double T){
	    double cp=0;
		for(int i=0 ; i<cpTable.length ; i++){
	    	if(T >= cpTable[i][4] && T <= cpTable[i][5]){
	    		cp=cpTable[i][0]+ cpTable[i][1]*0.001*T+ cpTable[i][2]*100000/(T*T) +  cpTable[i][3]*1e-6*T*T;
	    		break ;
	    	}
	    }
	    return cp ;
   }
   /**
    * Uses the ideal-gas relation only, so Cv, like Cp, carries no Peng-Robinson density term.
    */
   public double Cv(double T){
	   return Cp(T)-RL*0.001/M;
   }
	/**
	 * Refreshes a and then sets da = da/dT, the chain rule on c·g² with dg/dT =
	 * −fw/(2·sqrt(T·Tc)).
	 */
	void calc_da(double T){
		calc_a(T);
		double Tr=T/Tc  ;
		da = 2*c*(1+fw*(1-Math.sqrt(Tr)))*(-fw/2/Math.sqrt(Tc*T));
	}
  /**
   * Partial derivative of pressure with respect to T at constant v, with v given in m³/kg.
   */
  public double dP_dT(  double T,  double v){
	calc_da(T);
	v*=M;
	return RL1/(v-b) - 1/(v*v+2*b*v-b*b)*da;
  }
  double v(  double T,  double P){
	  double vguess;
	  // At 300 K and 100 kPa the guess is 287.05·300/100000 ≈ 0.861 m³/kg.
	  vguess = RL/M*T/(P*1000);  // ideal gas initial guess
	  return secant(xv->{return P_Tv( T,  xv) - P;}, vguess);
  }
  /**
   * Solves the Peng-Robinson cubic in Z = Pv/RT instead of iterating on v.
   */
  double v1(  double T,  double P){
	  calc_a(T);
	  double Bc = a*P/(RL1*RL1*T*T);
	  double Bt = b*P/(RL1*T);
	  double a4 = -(1-Bt);
	  double a3 = Bc -2*Bt-3*Bt*Bt;
	  double a2 = -(Bc*Bt-Bt*Bt-Bt*Bt*Bt);
	  double[] coef={1,a4,a3,a2};
	  c[] rt = cubic_rootsC(coef);
	  double z=0;
	  for(int i=0 ; i<3 ; i++){
	  	// Takes the first root, by index, whose real part lies in [0, 2] and whose imaginary part
	  	// lies in [0, 1e-4); if no root qualifies, z stays 0 and the result is 0.
	  	if(rt[i].nr >= 0 && rt[i].nr <= 2 && rt[i].ni>=0 && rt[i].ni < 0.0001){
	  		z = rt[i].nr;break;
	  	}
	  }
	  return RL*z*T/(P*1000)/M;
  }
  double ro(  double T,  double P){
		return 1/v(  T,  P);
  }
  double  d_ro_dP(  double T,  double ro){
		// Applies if_x's dfunc to ro(T, x) as a function of its second argument.
		if_x in=x->{return ro( T,  x);};
		return in.dfunc(ro);
  }
  public double u_Tro(double T,double ro){
	return u_Tv( T,  1/ro);
}
  /**
   * Internal energy relative to 273.15 K at the reference volume this.v0; the local T0 hides the
   * field T0.
   */
  public double u_Tv(  double T,  double v){
    double T0=273.15 ;
    v*=M;
    double v0=this.v0*M;
    double R1=Math.sqrt(2);
    calc_da(T);
    // sqrt(8b²) is 2√2·b; a and da are taken at T for both volume terms, so at v = this.v0 the
    // logarithms cancel and only the heat-capacity integral remains.
    return integCv(T)+ (a-T*da)*1/Math.sqrt( (8*b*b))* (Math.log( (v+(1-R1)*b)/(v+(1+R1)*b) ) - 
    		Math.log( (v0+(1-R1)*b)/(v0+(1+R1)*b) ))/M - 
    		integCv(T0)  ;
  }

  /**
   * Costs one Newton solve for v before the energy formula.
   */
  public double u(  double T,  double P){
	  double vol=v(T,P);
	  return u_Tv(T,vol) ;
  }
  public double s_Tro(double T,double ro){
	  return s_Tv( T,  1/ro);
  }
  public double s_Tv(  double T,  double v){
    double T0=273.15 ;
    v*=M;
    double v0=this.v0*M;
    double R1=Math.sqrt(2);
    calc_da(T);
    // The bracket is in kJ/(kmol K) and is divided by M to give kJ/(kg K), the same units as the
    // integCv_T terms.
    return integCv_T(T)-integCv_T(T0)+ (  RL1*Math.log((v-b)/v0)-  da/Math.sqrt( (8*b*b))*
            (Math.log( (v+(1-R1)*b)/(v+(1+R1)*b) ) - 
            Math.log( (v0+(1-R1)*b)/(v0+(1+R1)*b)) ) )/M  ;
  }
  /**
   * Entropy is zero at 273.15 K and 101.325 kPa; each call solves for v twice, once at the state
   * and once at that reference.
   */
  public double s1(  double T,  double P){
	  double vol=v(T,P);
	  double vol0=v(273.15,101.325);
	  return s_Tv(T,vol)-s_Tv(273.15,vol0) ;
  }
  public double s(  double T,  double P){
	  return s1(T,P) ;
	}
  	/**
  	 * Goes through pressure, so h then solves for v again from that P.
  	 */
  	public double h_Tv(  double T,  double v){
	  return h( T,  P_Tv(T,  v)) ;
	}
	public double h_Tro(double T , double ro){
		return h(T,P_Tv(T,1/ro));
	}
	public double h(double T,double P){
		// The P·v term is taken relative to P·v at 273.15 K and 101.325 kPa. kPa times m³/kg gives
		// kJ/kg.
		double vol=v(T,P),vol0=v(273.15 , 101.325);
	  return u(T,P)+P*vol-101.325*vol0 ;
	}
	/**
	 * Slot order matches the labels in toStringC; slot 6 is fixed at 1 and slots 9, 10 and 13 are
	 * 0 in this builder.
	 */
	public double[] property_TP(  double T,  double P){
		double[] ss=new double[17];
		double ro0=ro(T,P);
		ss[1]=T;  ss[2]=1./ro0;  ss[0]=P;
		ss[3]=h(T,P);      ss[4]=u(T,P);      ss[5]=s(T,P);
		ss[6]=1;    ss[7]=Cp(T);     ss[8]=Cv(T);
		ss[9]=0;              ss[10]=0;               ss[11]=vis1(T , P);
		ss[12]=k1(T,P);              ss[13]=0;               ss[14]=Pr_Tro(T,ro0);
		ss[15]=ro0; ss[16]=a_Tro(T,ro0);
		return ss;
	}
	/**
	 * Cp in kJ/(kg K) is scaled by 1000 to J/(kg K), so with viscosity in Pa·s and conductivity in
	 * W/(m K) the ratio has no units.
	 */
	public double Pr_Tro(double T,double ro){
		double P=P_Tro(T,ro),vis=vis1(T,P),k=k1(T,P);
		return Cp(T)*1000*vis/k;
	}
	public double T_Pro(double P , double ro){
		// Newton solve of P_Tro(T, ro) = P for T at fixed density.
		if_x in = (T)->{return P_Tro(T,ro)-P;};
		return secant(in,ro*RL*1000/(P*100));
	}
	public double[] property_Pro(double P , double ro){
		double[] ss=new double[17];
		double T=T_Pro(P , ro);
		ss[1]=T;  ss[2]=1./ro;  ss[0]=P;
		ss[3]=h(T,P);      ss[4]=u(T,P);      ss[5]=s(T,P);
		ss[6]=1;    ss[7]=Cp(T);     ss[8]=Cv(T);
		ss[9]=0;              ss[10]=0;               ss[11]=vis1(T , P);
		ss[12]=k1(T,P);              ss[13]=0;               ss[14]=Pr_Tro(T,ro);
		ss[15]=ro; ss[16]=a_Tro(T,ro);
		return ss;
	}
	public double[] property_Ph(  double P,   double h){
		// Residuals of pressure and enthalpy; secant2 drives both to zero together in T and
		// density.
		ifi_xj ifi = (double[] x)->{
			double[] ss=new double[2];
			ss[0] = P_Tro(x[0],x[1])-P;
			ss[1] = h_Tro(x[0],x[1])-h;
			return ss;
		};
		poly pp=new poly(dhCoef);
		double Tguess = pp.func(h);
		// Ideal-gas density from the guessed T; for example, 101.325 kPa at 300 K gives about
		// 1.177 kg/m³.
		double ro = P*1000/(Tguess*RL/M);
		double[] uu = {Tguess , ro};
	    uu = secant2(ifi,uu );
	    double T=uu[0];
	    ro = uu[1];
		double[] ss=new double[17];
		ss[1]=T;  ss[2]=1./ro;  ss[0]=P;
		ss[3]=h;      ss[4]=u(T,P);      ss[5]=s(T,P);
		ss[6]=1;    ss[7]=Cp(T);     ss[8]=Cv(T);
		ss[9]=0;              ss[10]=0;               ss[11]=vis1(T , P);
		ss[12]=k1(T,P);              ss[13]=1;               ss[14]=Pr_Tro(T,ro);
		ss[15]=ro; ss[16]=a_Tro(T,ro);
		return ss;
	}
	/**
	 * Once P is fixed, s(x[0], P) depends only on T, so the entropy residual fixes T and the
	 * pressure residual then fixes density.
	 */
	public double ro_Ps(double P , double s){
		ifi_xj ifi = (double[] x)->{
			double[] ss=new double[2];
			ss[0] = P_Tro(x[0],x[1])-P;
			ss[1] = s(x[0],P)-s;
			return ss;
		};
		poly pp=new poly(dsCoef);
		// dsCoef gives T from s at 101.325 kPa; R ln(P/101.325) moves s to that pressure.
		double Tguess = pp.func(s+RL1/M*Math.log(P/101.325));
		double ro = P*1000/(Tguess*RL/M);
		double[] uu = {Tguess , ro};
	    uu = secant2(ifi,uu );
	    ro = uu[1];
	    return ro;
	}
	/**
	 * Same two-equation solve as ro_Ps, then fills all 17 slots with the given s stored in slot 5.
	 */
	public double[] property_Ps(   double P, double s){
		ifi_xj ifi = (double[] x)->{
			double[] ss=new double[2];
			ss[0] = P_Tro(x[0],x[1])-P;
			ss[1] = s(x[0],P)-s;
			return ss;
		};
		poly pp=new poly(dsCoef);
		// dsCoef gives T from s at 101.325 kPa; R ln(P/101.325) moves s to that pressure.
		double Tguess = pp.func(s+RL1/M*Math.log(P/101.325));
		double ro = P*1000/(Tguess*RL/M);
		double[] uu = {Tguess , ro};
	    uu = secant2(ifi,uu );
	    double T=uu[0] ;
	    ro = uu[1];
		double[] ss=new double[17];
		ss[1]=T;  ss[2]=1./ro;  ss[0]=P;
		ss[3]=h(T,P);      ss[4]=u(T,P);      ss[5]=s;
		ss[6]=1;    ss[7]=Cp(T);     ss[8]=Cv(T);
		ss[9]=0;              ss[10]=0;               ss[11]=vis1(T , P);
		ss[12]=k1(T,P);              ss[13]=1;               ss[14]=Pr_Tro(T,ro);
		ss[15]=ro; ss[16]=a_Tro(T,ro);
		return ss;
	}
	public double[] property_Tro(double T, double ro){
		double[] ss=new double[17];
		double P=P_Tro( T,  ro);
		// Writes the computed pressure to standard output on every call.
		System.out.println("PP=" + P);
		ss[1]=T;  ss[2]=1./ro;  ss[0]=P;
		ss[3]=h(T,P);      ss[4]=u(T,P);      ss[5]=s(T,P);
		ss[6]=1;    ss[7]=Cp(T);     ss[8]=Cv(T);
		ss[9]=0;              ss[10]=0;               ss[11]=vis1(T , P);
		ss[12]=k1(T,P);              ss[13]=0;               ss[14]=Pr_Tro(T,ro);
		ss[15]=ro; ss[16]=a_Tro(T,ro);
		return ss;
	}
	/**
	 * The coefficients are divided by c[0] to form the normalized cubic x³ + p·x² + q·x + r, and Q
	 * and R are its usual Cardano quantities.
	 */
	public static double[][]cubic_roots( double[] c ){
		// Row 0 holds real parts and row 1 imaginary parts; any slot left unset stays 0.
		double[][] s=new double[2][3]  ;                   // roots, first index 0 for real part 1 for imaginary part
		double p=c[1]/c[0],q=c[2]/c[0],r=c[3]/c[0] ;
		double Q=(p*p-3*q)/9;
		double R=(2*p*p*p-9*p*q+27*r)/54;
		double Q3=Q*Q*Q , R2=R*R;
		// When R² < Q³ the cubic has three real roots, found from the arccos angle; all three
		// imaginary parts stay 0.
		if(R2<Q3){                                            //three real roots, trigonometric solution
			double m=-2*Math.sqrt(Q);
			double theta=Math.acos(R/Math.sqrt(Q3));
			s[0][2]=m*Math.cos(theta/3)-p/3;
			s[0][1]=m*Math.cos((theta-2*Math.PI)/3)-p/3;
			s[0][0]=m*Math.cos((theta+2*Math.PI)/3)-p/3;
		}	else{                                             //one real root and a complex pair
			// Otherwise the real root goes in index 2 and the conjugate pair in indices 0 and 1,
			// with imaginary parts ∓(√3/2)(uu−vv).
			double uu=-(R<0?-1:1)*Math.pow(Math.abs(R)+Math.sqrt(R2-Q3),1./3);
			double vv;
			if(uu==0) vv=0; else vv=Q/uu;
			s[0][2]=uu+vv-p/3;
			s[0][1]=-0.5*(uu+vv)-p/3;
			s[1][1]=Math.sqrt(3)/2*(uu-vv);
			s[0][0]=-0.5*(uu+vv)-p/3;
			s[1][0]=-Math.sqrt(3)/2*(uu-vv);
		}
		return s ;
   }
/**
 * Wraps each real and imaginary pair from cubic_roots into a c, keeping the same index order that
 * v1 scans.
 */
public static c[] cubic_rootsC( double[] c ){
	double[][] s ;
	s=cubic_roots(c);                 //call cubic equation solver
	c[] r = new c[3];
	for(int i=0 ; i<3 ; i++) r[i] = new c(s[0][i],s[1][i]);
	return r ;
}
/**Newton iteration for a root of x starting at x0,
 * using the derivative supplied by if_x
*/
public static double secant(if_x x, double x0){         
   double eps=1e-8 ,qq=x.func(x0);
   double dy=x.dfunc(x0) ;
   int maxIter=100 , i;
   // Stops when |f| ≤ 1e-8 or after 100 steps; a derivative of zero turns the step into an
   // infinity or NaN.
   for(i=0 ; Math.abs(qq)>eps && i<maxIter ;  ){
           x0-=qq/(dy);
           
           qq=x.func(x0);
           dy = x.dfunc(x0);
           i++;
   }
   if(i>=maxIter) System.out.println("i="+i+"result may not be correct");
   return x0;
}

   /**
    * Repeats the dialog until input1 returns false, then ends the JVM.
    */
   public void input(){
      while(input1());
      System.exit(0);
   }
   public boolean input1(){
      boolean dr=true ; int i;
      double[] x=new double[3];
      String[] s2={"Temperature degree C","Pressure kPa"};
      // Each key gives the order in which the two values are asked for, and propertyC reads them
      // in that order.
      Object[] possibilities ={"tp","vt","tv","rot","tro","pv","pro","vp","rop","ph","hp","ps" , "sp" , "quit"};
	  String ss = (String)JOptionPane.showInputDialog(
                    null,
                    "Please select a known pair : ",
                    "Input parameters of dry air Peng-Robinson EOS",
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    possibilities,
                    "ATP");
	  // Cancel or closing the dialog ends the program, as "quit" does.
	  if(ss==null)return false;
	  if(ss.equals("tp")){s2=new String[]{"Temperature degree C","Pressure kPa"};}else
      if(ss.equals("vt")){s2=new String[]{"specific volume m^3/kg","Temperature degree C"};}else
      if(ss.equals("tv")){s2=new String[]{"Temperature degree C","specific volume m^3/kg"};}else
      if(ss.equals("rot")){s2=new String[]{"density kg/m^3","Temperature degree C"};}else
      if(ss.equals("tro")){s2=new String[]{"Temperature degree C","density kg/m^3"};}else
      if(ss.equals("pv")){s2=new String[]{"Pressure kPa","specific volume m^3/kg"};}else
      if(ss.equals("pro")){s2=new String[]{"Pressure kPa","density kg/m^3"};}else
      if(ss.equals("vp")){s2=new String[]{"specific volume m^3/kg","Pressure kPa"};}else
      if(ss.equals("rop")){s2=new String[]{"density kg/m^3","Pressure kPa"};}else
      if(ss.equals("ph")){s2=new String[]{"Pressure kPa","h enthalpy kJ/kg"};}else
      if(ss.equals("hp")){s2=new String[]{"h enthalpy kJ/kg","Pressure kPa"};}else
      if(ss.equals("ps")){s2=new String[]{"Pressure kPa","s entropy kJ/kgK"};}else
      if(ss.equals("sp")){s2=new String[]{"s entropy kJ/kgK","Pressure kPa"};}else{ss="quit";dr=false;}
      // Both values are read for every choice except quit, with temperatures in °C. Cancel goes
      // back to the pair dialog.
      if(dr)for(i=0 ; i<2 ; i++){String xs=JOptionPane.showInputDialog(s2[i]); if(xs==null)return true; x[i]=Double.parseDouble(xs);}
      if(ss.equals("quit"))return false ;
      // x[0] and x[1] are passed exactly as entered, so temperatures are still in °C here.
      print(ss,x[0],x[1]);
      return true ;
   }
   public void print(String v2, double x0,double x1){
      Text.print(toStringC(v2,x0,x1),new String[]{"array no","property name","dry air property","unit"},
         "Properties of dry air Peng-Robinson EOS (as single gas with pseudocritical properties)");
   }

   /**
    * Each row holds its index, its label, its value from propertyC and its unit, and row i lines
    * up with slot i of the property array.
    */
   public String[][] toStringC(String v2, double x0,double x1){
      String[][] s=new String[17][4] ;
      s[0][1]="P, pressure        ";  s[1][1]="T, temperature     ";  
      s[2][1]="v, specific volume ";  s[3][1]="h, enthalpy        ";       s[4][1]="u, internal energy ";
      s[5][1]="s, entropy         ";  s[6][1]="x, quality         ";       s[7][1]="Cp, specific heat at constant pressure ";
      s[8][1]="Cv, specific heat at constant volume ";
      s[9][1]="α isobaric thermal expansion coefficient ";   s[10][1]="κ isothermal compressibility";
      s[11][1]="η Dynamic viscosity";         s[12][1]="k Thermal conductivity";
      s[13][1]="σ Surface tension";  s[14][1]="Prandtl number";
      s[15][1]="ρ density";             s[16][1]=" speed of sound";

      s[0][3]=" kPA          ";  s[1][3]=" deg K         ";
      s[2][3]=" m\u00b3/kg        ";  s[3][3]=" KJ/kg         ";  s[4][3]=" KJ/kg         ";
      s[5][3]=" KJ/kgK         ";  s[6][3]=" kg vap/kg mix ";  s[7][3]=" KJ/kgK"; s[8][3]=" KJ/kgK";
      s[9][3]=" 1/K";   s[10][3]=" 1/Pa";   s[11][3]=" Pa.s";   s[12][3]=" W/mK";
      s[13][3]=" N/m";  s[14][3]=" ";        s[15][3]=" kg/m\u00b3";       s[16][3]=" m/s";
      double[] dd=propertyC(v2, x0,x1);
      for(int i=0 ; i<17 ; i++){ s[i][2]=""+dd[i];   }
      for(int i=0 ; i<17 ; i++){ s[i][0]=""+i;   }


      return s ;
   }
	/**
	 * Dilute-gas viscosity term as a polynomial in τ = T/Ts, with powers from τ down to τ⁻⁴.
	 */
	public double   vis0(  double T){
	    T = T/Ts;
		return A[0]*T+A[1]*Math.sqrt(T)+A[2]+A[3]/T+A[4]/(T*T)
                +A[5]/(T*T*T)+A[6]/(T*T*T*T);
	}
	/**
	 * Density term Σ B[i]·δ^(i+1) for i = 0..3, where δ = ro/ros.
	 */
	public double   dvis(  double ro){
                double ss=0;//reduced density
		ro/=ros;
		for(int i=0 ; i<4 ; i++){
                   ss+=B[i]*Math.pow(ro,i+1);
                }
		return ss;
	}
	public double vis1_Tro(  double T,double ro){
		return H*(vis0(  T) + dvis(  ro));
	}
	/**
	 * Density comes from air_IAPWS1 rather than this EOS; the ×1e-6 factor gives the Pa·s stated
	 * in the unit column.
	 */
	public double vis1(  double T,  double P){
		double ro=new air_IAPWS1().ro(T,P);
		return vis1_Tro( T, ro)*1e-6;
	}
   /**
    * Same τ polynomial form as vis0, using the C coefficients.
    */
   public double k0(  double T){
	    T = T/Ts;
		return C[0]*T+C[1]*Math.sqrt(T)+C[2]+C[3]/T+C[4]/(T*T)
                +C[5]/(T*T*T)+C[6]/(T*T*T*T);
	}
	/**
	 * Density term Σ D[i]·δ^(i+1) for i = 0..4.
	 */
	public double dk(  double ro){
                double ss=0;//reduced density
		ro/=ros;
		for(int i=0 ; i<5 ; i++){
                   ss+=D[i]*Math.pow(ro,i+1);
                }
		return ss;
	}
	public double   k1_Tro(  double T,double ro){
		return L*(k0(  T) + dk(  ro));
	}
	/**
	 * Density again comes from air_IAPWS1, and ×0.001 gives the W/(m K) stated in the unit column.
	 */
	public double   k1(  double T,  double P){
		double ro=new air_IAPWS1().ro(T,P);
		return k1_Tro( T, ro)*0.001;
	}
	/**
	 * Conductivity and viscosity looked up through CS2 on air.txt; the property_* builders call k1
	 * and vis1 instead.
	 */
	public double k2(  double T,  double P){
		return new CS2("air.txt",0,1,6,0.0,0.0,0.0,0.0).func(T,P);
	}
	public double vis2(  double T,  double P){
		return new CS2("air.txt",0,1,7,0.0,0.0,0.0,0.0).func(T,P);
	}
	/**
	 * Temperature inputs get 273.15 added, volumes become densities as 1/v, and pressures stay in
	 * kPa; "pt" is accepted though the dialog does not offer it, and an unknown key is handled as
	 * "tp".
	 */
	public double[] propertyC(   String v2,  double x0, double x1){
		double T0 = 273.15;
		if(v2.equals("pt"))return property_TP(  x1+T0, x0);
		if(v2.equals("tp"))return property_TP(  x0+T0, x1);
		if(v2.equals("vt"))return property_Tro(  x1+T0, 1/x0);
		if(v2.equals("tv"))return property_Tro(  x0+T0, 1/x1);
		if(v2.equals("rot"))return property_Tro(  x1+T0, x0);
		if(v2.equals("tro"))return property_Tro(  x0+T0, x1);
		if(v2.equals("pv"))return property_Pro(  x0, 1/x1);
		if(v2.equals("pro"))return property_Pro(  x0,   x1);
		if(v2.equals("vp"))return property_Pro(  x1, 1/x0);
		if(v2.equals("rop"))return property_Pro(  x1,  x0);
		if(v2.equals("ph"))return property_Ph( x0, x1);
		if(v2.equals("hp"))return property_Ph(x1 , x0);
		if(v2.equals("ps"))return property_Ps(  x0, x1);
		if(v2.equals("sp"))return property_Ps(x1 , x0);
		return property_TP(  x0+T0, x1);
	}
   /**
    * Builds the model and hands control to the dialog loop, which exits the program when it ends.
    */
   public static void main(String s[]){
      air_PR1 ap=new air_PR1();
	   
	  ap.input();
   }
}
