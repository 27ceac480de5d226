// Stand-in for com.mazenrashed.printooth.data.printable.Printable (Printooth), not the library:
// something the printer stand-in can print.
package com.mazenrashed.printooth.data.printable;

public interface Printable {
}
