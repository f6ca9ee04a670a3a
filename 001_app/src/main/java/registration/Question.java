/*
 * A plain value holder: the constructor stores the question text, four answer strings and the
 * number of the correct answer, and the package-private getters return them unchanged. No method
 * changes them after construction. Nothing checks that correctAnswer lies in 1..4, so that range
 * rests on the values each caller passes.
 */
package registration;

/**
 * One multiple-choice question of an aptitude test: the question, four answers and the number
 * (1..4) of the correct one.
 */
final class Question {
    private String questionText;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private int correctAnswer;

    Question(String questionText, String answer1, String answer2, String answer3, String answer4, int correctAnswer) {
        this.questionText = questionText;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.correctAnswer = correctAnswer;
    }

    final String getQuestionText() {
        return questionText;
    }

    final String getAnswer1() {
        return answer1;
    }

    final String getAnswer2() {
        return answer2;
    }

    final String getAnswer3() {
        return answer3;
    }

    final String getAnswer4() {
        return answer4;
    }

    final int getCorrectAnswer() {
        return correctAnswer;
    }
}
