package app.cast;

import androidx.mediarouter.app.MediaRouteDialogFactory;

/**
 * The dialog factory of the player screens' cast buttons: the default route chooser.
 */
public class CastDialogFactory extends MediaRouteDialogFactory {
}
