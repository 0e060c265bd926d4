// Stand-in for Firebase's HeartBeatInfo: the heartbeat component's type.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
}
