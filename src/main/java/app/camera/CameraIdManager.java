/*
 * Builds, at construction time, the list of camera ids that may be opened: every id the system
 * camera manager reports, or only those a given selector keeps. Camera info is created on first
 * request and cached per id, and c() checks an id against the list before building a CameraImpl.
 * Every camera built this way shares one repository and the same config. Access errors during
 * construction are rethrown as w.i1_2.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraIdManager implements androidx.camera.core.impl.q_2 {
   public final androidx.camera.core.impl.w_2 config;
   public final r.k_2 cameraManager;
   public final ArrayList cameraIds;
   public final androidx.camera.core.impl.v_2 repository;
   /**
    * Keyed by camera id; no entry is ever removed here, so each id maps to one CameraInfoImpl for
    * the manager's lifetime.
    */
   public final HashMap cameraInfoCache = new HashMap();

   public CameraIdManager(Context context, androidx.camera.core.impl.a_2 cameraConfig, w.n_2 cameraSelector) throws w.i1_2 {
      this.config = cameraConfig;
      this.repository = new androidx.camera.core.impl.v_2();
      this.cameraManager = r.k_2.a(context, cameraConfig.b);

      ArrayList ids;
      try {
         ids = new ArrayList();
         r.n_2 managerImpl = (r.n_2) this.cameraManager.a;
         String[] cameraIdList;
         try {
            cameraIdList = managerImpl.a.getCameraIdList();
         } catch (CameraAccessException e) {
            throw new r.a_2(e);
         }
         List allIds = Arrays.asList(cameraIdList);
         if (cameraSelector == null) {
            // Without a selector, every reported id is kept, in the order the system lists them.
            for (String id : (List<String>) allIds) {
               ids.add(id);
            }
         } else {
            // The optimizer may name one camera that the selector would drop anyway; it is left out up front.
            String skippedId;
            try {
               skippedId = CameraSelectionHelper.findSkippedCameraId(this.cameraManager, cameraSelector.c(), allIds);
            } catch (IllegalStateException e) {
               // If the helper fails, no id is skipped and every camera goes to the selector.
               skippedId = null;
            }

            ArrayList cameraInfos = new ArrayList();
            for (String id : (List<String>) allIds) {
               if (!id.equals(skippedId)) {
                  // getCameraInfo also fills the cache, so c() later reuses these same info
                  // objects.
                  cameraInfos.add(this.getCameraInfo(id));
               }
            }

            try {
               for (w.m_2 camera : (List<w.m_2>) cameraSelector.b(cameraInfos)) {
                  ids.add(((androidx.camera.core.impl.r_2) camera).a());
               }
            } catch (IllegalArgumentException e) {
               // No camera matches the selector; the ids collected so far are kept.
            }
         }
      } catch (r.a_2 e) {
         // Both access-error types surface as w.i1_2, the only checked exception the constructor
         // declares.
         throw new w.i1_2(androidx.preference.o_2.l(e));
      } catch (w.o_2 e) {
         throw new w.i1_2(e);
      }

      this.cameraIds = ids;
   }

   @Override
   public final LinkedHashSet a() {
      // A fresh copy on each call keeps cameraIds unchanged by callers while preserving its order.
      return new LinkedHashSet(this.cameraIds);
   }

   @Override
   public final r.k_2 b() {
      return this.cameraManager;
   }

   @Override
   public final CameraImpl c(String cameraId) throws w.o_2 {
      // Only ids accepted at construction can be opened.
      if(!this.cameraIds.contains(cameraId)) {
         throw new IllegalArgumentException("The given camera id is not on the available camera id list.");
      } else {
         CameraInfoImpl info = this.getCameraInfo(cameraId);
         r.k_2 manager = this.cameraManager;
         // Each camera gets the same shared repository instance.
         return new CameraImpl(manager, cameraId, info, this.repository, this.config.a(), this.config.b());
      }
   }

   public final CameraInfoImpl getCameraInfo(String cameraId) throws w.o_2 {
      HashMap cache = this.cameraInfoCache;

      try {
         CameraInfoImpl info = (CameraInfoImpl)cache.get(cameraId);
         // Characteristics are fetched only on the first request; for example, two calls for id
         // "0" query the manager once.
         if(info == null) {
            r.k_2 manager = this.cameraManager;
            info = new CameraInfoImpl(cameraId, manager.b(cameraId));
            cache.put(cameraId, info);
         }

         return info;
      } catch (r.a_2 e) {
         // The camera-access wrapper r.a_2 is converted by o_2.l and thrown as w.o_2.
         throw androidx.preference.o_2.l(e);
      }
   }
}
