package de.dravirix.app.components.listcomponent.contexthandler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.Component;

/** What a list's view model asks of its list component. */
public interface ListComponentInterface extends Component {

    Context getContext();

    void hideRefreshSpinner();

    void resetScrollListener(int totalItems);

    RecyclerView.RecycledViewPool getRecycledViewPool();
}
