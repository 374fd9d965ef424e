/*
 * Holds static billing constants: an app id string, an app key string and a ten-entry array of
 * content pay codes.
 */
package mm.sms;

public class ChargCode {
    
	public static final String APPID="APP_ID_PLACEHOLDER";
	
	public static final String APPKEY="APP_KEY_PLACEHOLDER";
	
	/**
	 * 内容id  
	 */
	public static final String[] LEASE_PAYCODE={
		"30000283651001",
		"30000283651002",
		"30000283651003",
		"30000283651004",
		"30000283651005",
		"30000283651006",
		"30000283651007",
		"30000283651008",
		"30000283651009",
		"30000283651010"
	};
}
