/*
 * Stand-in for the carrier billing SDK's listener interface (the real SDK is not served by any
 * registry). It holds only the callbacks that mm.sms.IAPListener overrides.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	/** code 102 or 104 means the order was paid; any other code means it was not. */
	void onBillingFinish(int code, HashMap info);

	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap info);
}
