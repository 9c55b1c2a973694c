// Stand-in for netroid's NoSpaceLeftError (the app's fork): a download does not fit on the storage.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;

public class NoSpaceLeftError extends NetroidError {
    public NoSpaceLeftError(String message) {
        super(message);
    }
}
