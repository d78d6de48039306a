/*
 * Runs as a coroutine body that empties the cache directory reported by the view model's file
 * storage. create binds a fresh instance to a new continuation, invoke starts it with a scope and
 * a continuation, and invokeSuspend does all the work in one step without suspending.
 */
package app.home;

import java.io.File;

import app.document.FileStorage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velvirel.imagetopdf.ui.home.HomeViewModel$clearCache$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public ClearCacheJob(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheJob(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumes with is a failure.
        ResultKt.throwOnFailure(obj);
        FileStorage fileStorage = viewModel.fileHelper;
        if (fileStorage == null) {
            // Raises the uninitialized-property exception when the storage has not been set, so
            // the throw that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("fileHelper");
            throw null;
        }
        String cacheDirPath = fileStorage.getCacheDirPath();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted.
        File[] listFiles = new File(cacheDirPath).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Removes only direct entries: File.delete leaves a non-empty subdirectory in
                // place, and a false result is ignored.
                file.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
