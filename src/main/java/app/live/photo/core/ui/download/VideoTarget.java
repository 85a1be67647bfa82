package app.live.photo.core.ui.download;

import core.client.app.feature.ui.download.PaperVideoTask;

/**
 * The share video download of the paged detail list; its events are told apart by this class.
 */
public class VideoTarget extends PaperVideoTask {
}
