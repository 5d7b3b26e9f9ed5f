/*
 * Sorts the digits of a code into a 3x3 grid of strings, appending each digit 1 to 9 to its own
 * fixed cell and collecting zeros in currentText. The static sendRequest is separate: it shows the
 * wait form and starts a ServerRequestThread. For example, "1105" yields cells[2][0] = "11",
 * cells[1][1] = "5" and currentText = "0".
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public class KeypadInput {
	/**
	 * Shows the main screen's wait form and starts a {@link ServerRequestThread} with
	 * the given mobile.
	 * 
	 * @param mobile the encrypted mobile number to register
	 */
	public static void sendRequest(String mobile) {
		// The processing form is shown before the thread starts, so the thread's result replaces
		// it.
		ScreenRegistry.getMainScreen().showAlert(
				null,
				ScreenRegistry.getMainScreen().getProcessingForm()
				);

		new ServerRequestThread(mobile).start();
	}

	/*
	 * Fields
	 */
	public String[][] cells;

	/**
	 * Receives only the "0" digits, one per zero in the code.
	 */
	public String currentText;

	/*
	 * Methods
	 */
	public KeypadInput() {
	}

	/**
	 * Feeds the code one character at a time; a null code throws NullPointerException.
	 */
	public KeypadInput(String code) {
		this.cells = new String[][] { { "", "", "" }, { "", "", "" }, { "", "", "" } };
		this.currentText = "";
		for (int i = 0; i < code.length(); i++) {
			pressKey(code.substring(i, i + 1));
		}
	}

	/**
	 * Digit d goes to cells[2 - (d-1) % 3][(d-1) / 3]; for example, 5 gives cells[1][1] and 9
	 * gives cells[0][2]. Any other string, such as "a" or "12", is ignored.
	 */
	public void pressKey(String key) {
		if (key.equals("0")) {
			this.currentText = this.currentText + "0";
		}
		if (key.equals("1")) {
			appendDigit1();
		}
		if (key.equals("2")) {
			appendDigit2();
		}
		if (key.equals("3")) {
			appendDigit3();
		}
		if (key.equals("4")) {
			appendDigit4();
		}
		if (key.equals("5")) {
			appendDigit5();
		}
		if (key.equals("6")) {
			appendDigit6();
		}
		if (key.equals("7")) {
			appendDigit7();
		}
		if (key.equals("8")){
			appendDigit8();
	        }
		if (key.equals("9")) {
			appendDigit9();
	        }
	    }

	/**
	 * Each getter returns the cell filled by one digit: getCell20 by 1, getCell10 by 2, getCell00
	 * by 3, and so on down each column.
	 */
	public String getCell20() {
		return this.cells[2][0];
	}

	/**
	 * Builds a new string from the cell's current text plus the digit and stores it back in the
	 * cell.
	 */
	public void appendDigit1() {
		StringBuffer Buffer1;
		(Buffer1 = new StringBuffer()).append(cells[2][0]).append("1");
		cells[2][0] = Buffer1.toString();
		return;
	}

	public String getCell10() {
		return this.cells[1][0];
	}

	public void appendDigit2() {
		StringBuffer Buffer2;
		(Buffer2 = new StringBuffer()).append(cells[1][0]).append("2");
		cells[1][0] = Buffer2.toString();
		return;
	}

	public String getCell00() {
		return this.cells[0][0];
	}

	public void appendDigit3() {
		StringBuffer Buffer3;
		(Buffer3 = new StringBuffer()).append(cells[0][0]).append("3");
		cells[0][0] = Buffer3.toString();
		return;
	}

	public String getCell21() {
		return cells[2][1];
	}

	public void appendDigit4() {
		StringBuffer Buffer4;
		(Buffer4 = new StringBuffer()).append(cells[2][1]).append("4");
		cells[2][1] = Buffer4.toString();
		return;
	}

	public String getCell11() {
		return cells[1][1];
	}

	public void appendDigit5() {
		StringBuffer Buffer5;
		(Buffer5 = new StringBuffer()).append(cells[1][1]).append("5");
		cells[1][1] = Buffer5.toString();
		return;
	}

	public String getCell01() {
		return cells[0][1];
	}

	public void appendDigit6() {
		StringBuffer Buffer6;
		(Buffer6 = new StringBuffer()).append(cells[0][1]).append("6");
		cells[0][1] = Buffer6.toString();
		return;
	}

	public String getCell22() {
		return cells[2][2];
	}

	public void appendDigit7() {
		StringBuffer Buffer7;
		(Buffer7 = new StringBuffer()).append(cells[2][2]).append("7");
		cells[2][2] = Buffer7.toString();
		return;
	}

	public String getCell12() {
		return cells[1][2];
	}

	public void appendDigit8() {
		StringBuffer Buffer8;
		(Buffer8 = new StringBuffer()).append(cells[1][2]).append("8");
		cells[1][2] = Buffer8.toString();
		return;
	}

	public String getCell02() {
		return cells[0][2];
	}

	public void appendDigit9() {
		StringBuffer Buffer9;
		(Buffer9 = new StringBuffer()).append(cells[0][2]).append("9");
		cells[0][2] = Buffer9.toString();
		return;
	}
}
