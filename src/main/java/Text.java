import javax.swing.*;

/**Shows a table of strings in a window */
public class Text{
	public static void print(String[][] s , String[] columnNames , String title){
		JFrame f=new JFrame(title);
		f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		f.add(new JScrollPane(new JTable(s , columnNames)));
		f.pack();
		f.setVisible(true);
	}
}
