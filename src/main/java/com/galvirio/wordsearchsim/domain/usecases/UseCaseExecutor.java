package com.galvirio.wordsearchsim.domain.usecases;

/**
 * Runs a use case on the caller's thread and hands its result to the callback.
 */
public class UseCaseExecutor {

    public interface Callback<O> {
        void onResult(O result);
    }

    public UseCaseExecutor() {
    }

    /**
     * The callback runs before execute returns, so its effects are in place when the call ends.
     */
    public <I, O> void execute(UseCase<I, O> useCase, I input, Callback<O> callback) {
        callback.onResult(useCase.execute(input));
    }
}
