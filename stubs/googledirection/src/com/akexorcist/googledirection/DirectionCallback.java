// Stand-in for the google-direction library (com.akexorcist.googledirection), which no registry here
// serves: only the members TrackDriver uses. It asks no server; GoogleDirection computes the answer.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {

    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
