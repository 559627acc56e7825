/*
 * Looks up a ViewLoadService and uses it to fetch NFC scanning prompt texts. When no service is
 * found, built-in English strings are used instead. The lookup first asks the current
 * BioServiceManager instance. Without one, it requests a local service using the ConfigCenter
 * application context, and it returns null if that context is also null.
 */
package unnamed;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.config.ConfigCenter;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.builder.R;

public abstract class ViewLoadServices {
   public static ViewLoadService getViewLoadService() {
      return BioServiceManager.getCurrentInstance() == null ? (ConfigCenter.getInstance().getApplicationContext() == null ? null : (ViewLoadService)BioServiceManager.getLocalService(ConfigCenter.getInstance().getApplicationContext(), ViewLoadService.class)) : (ViewLoadService)BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
   }

   /**
    * Prompt texts for the ready and reading phases. Each one returns its English fallback only
    * when the lookup yields null.
    */
   public abstract static class NfcTexts {
      public static String getReadyTitle() {
         ViewLoadService service = ViewLoadServices.getViewLoadService();
         // Each getter repeats the lookup on every call instead of keeping the service, and it
         // passes both the key string and the resource id to getString.
         return service == null ? "Ready to Scan" : service.getString("znfc_start_read_title", R.string.znfc_start_read_title);
      }

      public static String getReadySubtitle() {
         ViewLoadService service = ViewLoadServices.getViewLoadService();
         return service == null ? "Place phone touching the chip area and keep still.." : service.getString("znfc_start_read_sub_title", R.string.znfc_start_read_sub_title);
      }

      public static String getScanningTitle() {
         ViewLoadService service = ViewLoadServices.getViewLoadService();
         return service == null ? "Scanning..." : service.getString("znfc_reading_title", R.string.znfc_reading_title);
      }

      public static String getReadingSubtitle() {
         ViewLoadService service = ViewLoadServices.getViewLoadService();
         return service == null ? "Please keep still while reading..." : service.getString("znfc_reading_sub_title", R.string.znfc_reading_sub_title);
      }
   }
}
