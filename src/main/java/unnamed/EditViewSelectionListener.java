/*
 * Each time its command fires, copies the edit view's current selected indices into that view's
 * selectedIndices field.
 */
package unnamed;

final class EditViewSelectionListener
implements CommandListener {
    private DownloadEditView editView;

    EditViewSelectionListener(DownloadEditView view) {
        this.editView = view;
    }

    public final void onCommand(CommandEvent event) {
        this.editView.selectedIndices = this.editView.getSelectedIndices();
    }
}
