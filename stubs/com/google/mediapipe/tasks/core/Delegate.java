// Stand-in for MediaPipe tasks Delegate (com.google.mediapipe.tasks.core), not served by any registry: the members this app calls.
package com.google.mediapipe.tasks.core;

public enum Delegate {
    CPU,
    GPU
}
