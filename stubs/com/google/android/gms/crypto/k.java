// Stand-in for Play Services' obfuscated block transform interface, as n.java implements it.
package com.google.android.gms.crypto;

interface k {
	void a(byte[] in, byte[] out);
}
