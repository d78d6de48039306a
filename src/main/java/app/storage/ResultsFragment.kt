package app.storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.document.PermissionHelper
import app.helpers.DialogHelper
import app.navigation.ActivityNavigator
import app.screens.BaseFragment
import com.velvirel.imagetopdf.R

/** The saved files tab (tag SAVED_FILES_FRAGMENT). */
class ResultsFragment : BaseFragment() {
    lateinit var viewModel: ResultsViewModel
    lateinit var activityNavigator: ActivityNavigator
    lateinit var activityHelper: DialogHelper
    lateinit var appCompatHelper: PermissionHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.injectSettingsFragment(this)
        return inflater.inflate(R.layout.fragment_results, container, false)
    }
}
