/*
 * Shows and hides one shared popup holding a 16x16 wait image, built once when the class loads;
 * showWait sets it as the Kuix popup and hideWait removes it.
 */
package project.advanced.design;

import unnamed.ChatUtils;
import unnamed.PictureElement;
import unnamed.PopupBox;

public final class WaitIndicator {

	private static PopupBox spinner = new PopupBox(null);
	static {
		PictureElement waitImg = new PictureElement();
		try {
			waitImg.setImage(ChatUtils.getNamedImage("wait.png"));
			waitImg.setWidth(16);
			waitImg.setHeight(16);
			spinner.addChild(waitImg);
		} catch (Exception ee) {
		}
	}

	public static void showWait() {
		org.kalmeo.kuix.core.e.a_3().a_2().setPopup(spinner);
	}


	public static void hideWait() {
		spinner.remove();
	}
}
