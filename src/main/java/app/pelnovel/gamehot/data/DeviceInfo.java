/*
 * Static helpers that report the user's country and build a readable device name. The country
 * comes from the default locale or from the telephony service, and the name from the build
 * manufacturer and model.
 */
package app.pelnovel.gamehot.data;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceInfo {
    public static String getLocaleCountry(){
        return Locale.getDefault().getCountry().toUpperCase();
    }

    public static String getSimOrNetworkCountry(Context context){
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String result = manager.getSimCountryIso().toUpperCase();

        // An empty SIM country falls back to the country of the registered network, which can
        // itself be empty.
        if(result == null || "".equals(result))result = manager.getNetworkCountryIso().toUpperCase();

        return result;
    }

    public static boolean isBlank(String string){
        return string == null || string.trim().isEmpty();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Manufacturer "acme" with model "acme X1" gives "Acme X1",
        // while model "Z5" gives "Acme Z5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        // Only the first character changes, so "acme" becomes "Acme" and the rest is kept as it
        // is.
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
