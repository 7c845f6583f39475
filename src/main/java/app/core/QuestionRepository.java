package app.core;

import kotlin.Lazy;

/** The trivia questions, built once. */
public final class QuestionRepository {
    public static final QuestionRepository INSTANCE = new QuestionRepository();
    public static final Lazy allQuestions = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_11);

    private QuestionRepository() {}
}
