/*
 * Checks the Peng-Robinson dry-air model through its results: propertyC state arrays for each
 * input pair, the cubic root solver, thermodynamic identities taken by central differences, the
 * reference IAPWS densities, the table splines, and the Swing table and dialogs. Each test uses
 * the ap field, and JUnit 5 makes a new test-class instance per test method by default, so no
 * model state carries between tests.
 */
import static org.junit.jupiter.api.Assertions.*;
import java.awt.*;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import javax.swing.*;
import org.junit.jupiter.api.Test;

class air_PR1Test {
	air_PR1 ap = new air_PR1();

	@Test void tpStateAndPairNames() {
		double[] ss = ap.propertyC("tp", 26.85, 101.325);
		// The input 26.85 is taken in Celsius: index 1 must be 26.85+273.15 = 300 K, and index 15
		// the density, about 1.177 kg/m^3 at 101.325 kPa.
		assertEquals(300, ss[1], 1e-9);
		assertEquals(1.177, ss[15], 0.001);
		assertEquals(1.006, ss[7], 0.001);
		assertEquals(27.5, ss[3], 0.1);
		assertEquals(0.094, ss[5], 0.001);
		assertEquals(1.85e-5, ss[11], 0.01e-5);
		assertEquals(0.0262, ss[12], 0.0001);
		assertEquals(347, ss[16], 1);
		assertEquals(364.3, ap.propertyC("tp", 26.85, 10000)[16], 0.1);
		assertArrayEquals(ss, ap.propertyC("xx", 26.85, 101.325));
		assertArrayEquals(ss, ap.propertyC("pt", 101.325, 26.85));
	}

	@Test void pairsLeadBackWithTransportAtThatPressure() {
		for (double P : new double[]{101.325, 10000}) {
			double[] ss = ap.propertyC("tp", 26.85, P);
			double[][] r = {ap.propertyC("tro", 26.85, ss[15]), ap.propertyC("pro", P, ss[15]),
				ap.propertyC("ph", P, ss[3]), ap.propertyC("ps", P, ss[5]), ss};
			for (double[] p : r) {
				assertEquals(300, p[1], 1e-6);
				assertEquals(P, p[0], 1e-6);
				assertEquals(ap.vis1(p[1], p[0]), p[11], 1e-12);
				assertEquals(ap.k1(p[1], p[0]), p[12], 1e-9);
				assertEquals(ap.Cp(p[1]) * 1000 * p[11] / p[12], p[14], 1e-6);
			}
		}
	}

	@Test void cubicRootsAndV1() {
		// For (x-1)(x-2)(x-3) the roots come back in descending order in row 0; for x^3-1, row 0
		// holds real parts and row 1 imaginary parts, the conjugate pair first and the real root 1
		// last.
		assertArrayEquals(new double[]{3, 2, 1}, air_PR1.cubic_roots(new double[]{1, -6, 11, -6})[0], 1e-9);
		double[][] s = air_PR1.cubic_roots(new double[]{1, 0, 0, -1});
		assertArrayEquals(new double[]{-0.5, -0.5, 1}, s[0], 1e-9);
		assertArrayEquals(new double[]{-Math.sqrt(0.75), Math.sqrt(0.75), 0}, s[1], 1e-9);
		assertEquals(ap.v(300, 10000), ap.v1(300, 10000), 1e-9);
	}

	@Test void integralsAndDerivatives() {
		assertEquals(ap.integCv(81.61), ap.integCv(81.6), 0.01);
		double h = 1e-3, v = 0.0086, d = 1e-6;
		// Maxwell relation and energy equation, taken before dP_dT sets da; the ideal-gas limit gives Cv.
		double dsdv = (ap.s_Tv(300, v + d) - ap.s_Tv(300, v - d)) / (2 * d);
		double dudv = (ap.u_Tv(300, v + d) - ap.u_Tv(300, v - d)) / (2 * d);
		assertEquals(ap.Cv(300), (ap.u_Tv(300 + h, 100) - ap.u_Tv(300 - h, 100)) / (2 * h), 0.002);
		assertEquals(ap.Cv(300), 300 * (ap.s_Tv(300 + h, 100) - ap.s_Tv(300 - h, 100)) / (2 * h), 0.002);
		assertEquals(ap.dP_dT(300, v), dsdv, 1e-4);
		assertEquals(300 * ap.dP_dT(300, v) - ap.P_Tv(300, v), dudv, 1e-3);
		assertEquals(ap.h(300, 101.325) - ap.u(300, 101.325) - 101.325 * ap.v(300, 101.325),
			ap.h(300, 10000) - ap.u(300, 10000) - 10000 * ap.v(300, 10000), 1e-9);
		assertEquals((ap.P_Tv(300 + h, 0.85) - ap.P_Tv(300 - h, 0.85)) / (2 * h), ap.dP_dT(300, 0.85), 1e-6);
	}

	@Test void iapwsCheckValues() {
		air_IAPWS1 ai = new air_IAPWS1();
		// 40 mol/m^3 times 28.96546e-3 kg/mol gives the density in kg/m^3; the ideal-gas pressure
		// 40*8.31451*823 J/m^3 is about 273.7 kPa, so the residual sum adds about 0.26 kPa.
		assertEquals(273.9730025, ai.P_Tro(823, 40 * 28.96546e-3), 1e-6);
		assertEquals(1.17700, ai.ro(300, 101.325), 1e-5);
		assertEquals(116.933, ai.ro(300, 10000), 1e-3);
	}

	@Test void tableSplines() {
		assertEquals(0.0265866, ap.k2(300, 1000), 1e-9);
		assertEquals(1.86654e-05, ap.vis2(300, 1000), 1e-13);
		assertEquals(ap.k1(320, 2000), ap.k2(320, 2000), 0.01 * ap.k1(320, 2000));
		assertEquals(ap.vis1(320, 2000), ap.vis2(320, 2000), 0.01 * ap.vis1(320, 2000));
	}

	@Test void tableWindow() {
		ap.print("tp", 26.85, 101.325);
		JFrame f = (JFrame) Arrays.stream(Frame.getFrames())
			.filter(x -> x.getTitle().startsWith("Properties of dry air Peng-Robinson EOS")).findFirst().get();
		JTable t = (JTable) ((JScrollPane) f.getContentPane().getComponent(0)).getViewport().getView();
		assertEquals(17, t.getRowCount());
		assertEquals(4, t.getColumnCount());
		f.dispose();
	}

	@Test void cancelEndsOrGoesBack() throws Exception {
		// input1 waits for dialog answers, so it runs in a FutureTask on its own thread while
		// press clicks; Cancel at the first dialog gives false, OK then Cancel gives true.
		FutureTask<Boolean> t = new FutureTask<>(ap::input1);
		new Thread(t).start();
		press("Cancel");
		assertFalse(t.get());
		t = new FutureTask<>(ap::input1);
		new Thread(t).start();
		press("OK");
		press("Cancel");
		assertTrue(t.get());
	}

	static void press(String b) throws Exception {
		// Polls every 50 ms for up to 200 tries, about 10 s, and clicks inside invokeAndWait so
		// the Swing components are touched on the event thread.
		for (int i = 0; i < 200; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) { SwingUtilities.invokeAndWait(() -> click(w, b)); return; }
		fail("no dialog");
	}

	static boolean click(Container c, String b) {
		// Depth-first search through nested containers that stops after the first button with
		// matching text is clicked.
		for (Component k : c.getComponents())
			if (k instanceof JButton && b.equals(((JButton) k).getText())) { ((JButton) k).doClick(); return true; }
			else if (k instanceof Container && click((Container) k, b)) return true;
		return false;
	}
}
