/*
 * Runs one of eight actions chosen by selector, and each action casts target and argument to the
 * types it needs. Selectors 0 to 6 each name one case, and any other value runs the last case.
 */
package app.camera;

import com.yandex.mobile.ads.common.AdImpressionData;
import com.yandex.mobile.ads.impl.n50;
import com.yandex.mobile.ads.impl.oi0;

import androidx.camera.core.UseCase;
import w.t0$b;

public final class RunnableTask implements Runnable {

    public final int selector;

    public final Object target;
    public final Object argument;

    public RunnableTask(Object target, int selector, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    private final void releaseSession() {
        androidx.camera.core.impl.t_2 repository = (androidx.camera.core.impl.t_2) this.target;
        androidx.camera.core.impl.s_2 camera = (androidx.camera.core.impl.s_2) this.argument;
        synchronized (repository.a) {
            // c is changed only under lock a; CallbackDispatcher writes the completer e under the
            // same lock.
            repository.c.remove(camera);
            // The last released camera completes the pending deinit.
            if (repository.c.isEmpty()) {
                // A completer must already be stored in e by this point, because set() is called
                // on it directly.
                repository.e.set(null);
                // Clearing e and d after set() means the completer is used only once.
                repository.e = null;
                repository.d = null;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                CameraImpl camera = (CameraImpl) this.target;
                UseCase useCase = (UseCase) this.argument;
                camera.getClass();
                camera.debugLog("Use case " + useCase + " INACTIVE", null);
                // Appending hashCode keeps two use cases with the same name apart.
                String useCaseId = useCase.getName() + useCase.hashCode();
                camera.useCaseAttachState.c(useCaseId);
                // Called after the attach state changes, so the session config is rebuilt from the
                // updated state.
                camera.updateCaptureSessionConfig();
                return;
            case 1:
                CaptureSessionImpl session = (CaptureSessionImpl) this.target;
                SynchronizedSession closedSession = (SynchronizedSession) this.argument;
                CaptureSessionRepository sessionRepository = session.repository;
                // The session is removed from both lists under the repository lock before the
                // state callback runs, so the callback sees it already gone.
                synchronized (sessionRepository.lock) {
                    sessionRepository.sessions.remove(session);
                    sessionRepository.creatingSessions.remove(session);
                }
                session.stateCallback.l(closedSession);
                return;
            case 2:
                w.g1_2 owner = (w.g1_2) this.target;
                w.t0.p_2 callbackResult = new w.t0.p_2();
                ((t0$b) owner.g).val$a.a(callbackResult);
                return;
            case 3:
                releaseSession();
                return;
            case 4:
                com.applovin.exoplayer2.d.g_2.a_2.f((com.applovin.exoplayer2.d.g_2.a_2) this.target, (com.applovin.exoplayer2.d.g_2) this.argument);
                return;
            case 5:
                com.applovin.exoplayer2.m.n_2.a_2.a((com.applovin.exoplayer2.m.n_2.a_2) this.target, (Exception) this.argument);
                return;
            case 6:
                n50.c((n50) this.target, (String) this.argument);
                return;
            // Covers selector 7 and any value not handled above.
            default:
                oi0.c((oi0) this.target, (AdImpressionData) this.argument);
                return;
        }
    }
}
