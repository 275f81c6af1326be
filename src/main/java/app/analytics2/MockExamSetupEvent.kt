package app.analytics2

/** The mock-exam setup's events, and the stats tab as where the choose-plan screen is opened from. */
enum class MockExamSetupEvent { MOCK_EXAM_SETUP, STATS }
