package app.analytics2

/** The mock-exam setup's events. */
enum class MockExamSetupEvent { MOCK_EXAM_SETUP }
