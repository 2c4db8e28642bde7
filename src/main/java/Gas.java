/**A gas named by its constructor; mole is true for a molar basis, false for a mass basis */
public class Gas{
	public String name;
	public boolean mole=true;
	public Gas(String name){ this.name=name; }
}
