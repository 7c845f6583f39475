package app.core;

import java.util.List;

/** A trivia question: its topic (index into CategoryUtils.educationCategories), text, answer and wrong answers. */
public final class Question {
    public final int category;
    public final String text;
    public final String answer;
    public final List<String> wrongAnswers;

    public Question(int category, String text, String answer, List<String> wrongAnswers) {
        this.category = category;
        this.text = text;
        this.answer = answer;
        this.wrongAnswers = wrongAnswers;
    }
}
