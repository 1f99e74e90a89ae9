package observers

import app.model.Recording
import app.recording.controls.RecordingsFragment

/** The delete's observer: the same as [ListObserver], with the list less the deleted row. */
class RecordingsListObserver(fragment: RecordingsFragment, list: ArrayList<Recording>) :
    ListObserver(fragment, list)
