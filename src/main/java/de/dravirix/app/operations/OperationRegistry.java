/*
 * Builds one instance of each listed script operation and registers it in the injected
 * DefaultEnvironment under the name that instance reports. The static supplier list decides which
 * operations scripts can call. init must run before scripts look operations up. Each call to init
 * creates fresh instances and passes them to addOperation again.
 */
package de.dravirix.app.operations;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.inject.Inject;

import de.dravirix.app.operations.forms.SendMailOperation;
import de.dravirix.app.operations.profile.GetLikeStateOperation;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.utils.Log;

/** Registers every @OperationName operation of the app in the global script scope. */
public class OperationRegistry {

    private static final String TAG = "OperationRegistry";

    /**
     * Constructor references, so no operation object exists until init calls get(). A new
     * operation becomes callable from scripts only once its constructor is added to this list.
     */
    private static final List<Supplier<Operation>> OPERATIONS = Arrays.asList(
            AppInfoOperation::new,
            AskPermissionOperation::new,
            CalculateOrderFeeOperation::new,
            CalculateTotalPriceWithOrderFeesOperation::new,
            ContainsOperation::new,
            EnsureLoggedInOperation::new,
            ReloadSectionOperation::new,
            ShowBottomSheetOperation::new,
            ShowSectionCombinedOperation::new,
            ShowSectionFromUrlOperation::new,
            UpdateExtendedContentOperation::new,
            SendMailOperation::new,
            GetLikeStateOperation::new
    );

    private final DefaultEnvironment defaultEnvironment;

    @Inject
    public OperationRegistry(DefaultEnvironment defaultEnvironment) {
        this.defaultEnvironment = defaultEnvironment;
    }

    /** Creates each operation and adds it under its @OperationName. */
    public void init() {
        for (Supplier<Operation> supplier : OPERATIONS) {
            Operation operation = supplier.get();
            // The key is taken from operation.name(), not from the list entry. Two operations that
            // report the same name both reach addOperation, and DefaultEnvironment decides the
            // result.
            defaultEnvironment.addOperation(operation.name(), operation);
        }
        // The count is the list size, 13 suppliers here, not a count of what the environment
        // actually kept.
        Log.i(TAG, "registered " + OPERATIONS.size() + " operations");
    }
}
