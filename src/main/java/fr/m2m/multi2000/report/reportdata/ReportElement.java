package fr.m2m.multi2000.report.reportdata;

// SKELETON-W5
public class ReportElement  {
}
