package mm.sms;

/**
 * Handed to IAPListener by GameActivity; the game sends it nothing.
 */
public class IAPHandler {
}
