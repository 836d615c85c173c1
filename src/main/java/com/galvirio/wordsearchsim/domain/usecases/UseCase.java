/*
 * A single-method contract that every use case implements, typed by its input and output.
 */
package com.galvirio.wordsearchsim.domain.usecases;

public interface UseCase<I, O> {
    O execute(I input);
}
