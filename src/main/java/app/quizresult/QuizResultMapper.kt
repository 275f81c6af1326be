package app.quizresult

import android.content.res.Resources
import app.datastore.ExamRepository
import app.display.ValueFormatter
import app.media.MediaStateMapper
import app.scores.ScoreFormatter
import java.time.format.DateTimeFormatter

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class QuizResultMapper(
    resources: Resources,
    examRepository: ExamRepository,
    scoreFormatter: ScoreFormatter,
    dateTimeFormatter: DateTimeFormatter,
    valueFormatter1: ValueFormatter,
    mediaStateMapper: MediaStateMapper,
    valueFormatter2: ValueFormatter,
)
