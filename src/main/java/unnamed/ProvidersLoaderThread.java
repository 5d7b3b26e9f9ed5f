/*
 * Background thread that fetches charge providers and fills the card-type choice and
 * ChatUtils.groupList in the same order. On success it shows the card-type form. A bare "ok" reply
 * shows an unavailable message, and any failure clears groupList and shows a decoded error over
 * the recharge list.
 */
package unnamed;

import java.util.Vector;

import project.advanced.design.ScreenRegistry;

final class ProvidersLoaderThread extends Thread {
	public final void run() {
		try {
			String response=ServerConnection.sendRequest("GetChargeProviders");
			if (!response.startsWith("ok")) {
				throw new Exception(response);
			} else if (response.equals("ok")) {
				ScreenRegistry.getMainScreen().getInfoAlert()
						.setString("الخدمة غير متاحة حاليا");
				ScreenRegistry.getMainScreen().showAlert(
						ScreenRegistry.getMainScreen().getInfoAlert(),
						ScreenRegistry.getRechargeFlowController().getRechargeList());
			} else {
				Tokenizer token;
				token = new Tokenizer(response);
				token.nextToken();
				// Replaced with a fresh Vector on each successful load, so earlier provider
				// numbers are dropped.
				ChatUtils.groupList = new Vector();
				try {
					ScreenRegistry.getRechargeFlowController().getCardTypeChoice().deleteAll();
				} catch (Exception ex) {
				}
				// Tokens are read in pairs: a provider number, then its encrypted display name.
				while (token.hasMoreTokens()) {
					String ProviderNo = token.nextToken();
					String ProviderName = ChatUtils.decryptText(token.nextToken());
					ScreenRegistry.getRechargeFlowController().getCardTypeChoice()
							.append(ProviderName, null);
					ChatUtils.groupList.addElement(ProviderNo);
				}
				ScreenRegistry.getMainScreen().showAlert(null,
						ScreenRegistry.getRechargeFlowController().getCardTypeForm());
				return;
			}
		} catch (Throwable e) {
			// Set to null so no provider list from a failed load remains.
			ChatUtils.groupList = null;
			ScreenRegistry.getMainScreen().getErrorAlert()
					.setString(ChatUtils.decodeMessage(e.getMessage()));
			ScreenRegistry.getMainScreen().showAlert(
					ScreenRegistry.getMainScreen().getErrorAlert(),
					ScreenRegistry.getRechargeFlowController().getRechargeList());
		}
	}
}
