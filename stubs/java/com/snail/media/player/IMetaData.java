// Stand-in for the Snail player SDK's metadata lookup interface.
package com.snail.media.player;

public interface IMetaData {
    String getString(String key);
}
