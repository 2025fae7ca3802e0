// Stand-in for the SuperToasts library's Style (the served version lacks this package): a toast's
// look, left at its defaults here.
package com.github.johnpersano.supertoasts.library;

public class Style {
}
