package com.obrevo.guogege.sdk.util.fileutil;

import java.io.IOException;

/**
 * Interface that allows for efficient binary serialization, using {@link Input} and {@link Output}.
 */
public interface Serializable {
	public void serialize (Output output) throws IOException;

	public void deserialize (Input input) throws IOException;
}
