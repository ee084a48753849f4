// Stand-in for the platform library's io.tordenor.core.utils.enums.Name (not on any registry): an
// enum written in JSON by its name (see EnumNameSerializer).
package io.tordenor.core.utils.enums;

public interface Name {

    String name();
}
