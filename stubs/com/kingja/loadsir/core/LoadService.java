// Stand-in for LoadSir (com.kingja.loadsir.core), not served by any registry: the app only declares this type.
package com.kingja.loadsir.core;

public class LoadService<T> {
}
