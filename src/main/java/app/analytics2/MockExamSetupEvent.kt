package app.analytics2

/** The mock-exam setup's events, and where the choose-plan screen is opened from: the stats tab, a locked question. */
enum class MockExamSetupEvent { MOCK_EXAM_SETUP, STATS, QUESTION_REVIEW }
