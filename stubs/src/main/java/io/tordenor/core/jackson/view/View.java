// Stand-in for the platform library's io.tordenor.core.jackson.view.View (not on any registry): the
// Jackson view of what a client is shown.
package io.tordenor.core.jackson.view;

public interface View {
}
