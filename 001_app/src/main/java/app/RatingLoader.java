/*
 * Runnable that asks the server for an add-on's rating by its file name and stores the parsed
 * integer in the add-on's rating field.
 */
package app;

import advanced.omnibus.driver.WebApiClient;

final class RatingLoader implements Runnable {

    /**
     * The add-on's type, passed in by the AddonInfo constructor.
     */
    private int mode;
    private AddonInfo addon;


    RatingLoader(AddonInfo addon, int mode) {
        this.addon = addon;
        this.mode = mode;
    }


    @Override
    public final void run() {
        // mode 1 asks for a map rating, mode 2 for a bus rating
        if (mode == 1) {
            // Any failure, whether a network error or a non-numeric reply, stores 0; modes other
            // than 1 and 2 send no request.
            try {
                addon.rating = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=bewertungMap&name=" + WebApiClient.encodeParam(addon.fileName, true), false));
            } catch (Exception e) {
                addon.rating = 0;
            }
        } else if (mode == 2) {
            try {
                addon.rating = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=bewertungBus&name=" + WebApiClient.encodeParam(addon.fileName, true), false));
            } catch (Exception e) {
                addon.rating = 0;
            }
        }
    }

}
