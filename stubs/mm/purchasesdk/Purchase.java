/*
 * Stand-in for the carrier billing SDK (the real SDK is not served by any registry, and billing
 * is not rebuilt here). It answers unpaid: init reports that it is done, and every order reports
 * a refusal, so nothing is ever granted. Answers come on the main thread, as the SDK's do.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {

	/** Reported by init. */
	public static final int INIT_OK = 0;
	/** Reported by every order: not paid (paid would be 102 or 104). */
	public static final int ORDER_REFUSED = 1;

	private static Purchase instance;
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void setTimeout(int connectTimeout, int readTimeout) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(ORDER_REFUSED, null);
			}
		});
	}
}
