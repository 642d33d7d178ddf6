/* Stand-in for the capture host, which can't be had here. */
package com.capture.parser.input;

import com.capture.parser.InputObjectFactory;

public interface InputContext<T> {

    InputObjectFactory<T> getObjectFactory();
}
